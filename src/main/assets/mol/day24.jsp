<h2>Ngày 24</h2>
