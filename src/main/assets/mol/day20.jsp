<h2>Ngày 20</h2>
