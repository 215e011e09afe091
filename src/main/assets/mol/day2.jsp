<h2>Ngày 2</h2>
