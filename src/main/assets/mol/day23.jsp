<h2>Ngày 23</h2>
